// Stand-in for the abi app's request dispatcher from its separate service module; nothing calls a member.
package kd.bos.mservice.abi;

public class ServerRequestDispatcherImpl {
}
