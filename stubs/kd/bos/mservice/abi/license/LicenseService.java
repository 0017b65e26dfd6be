// Stand-in for the abi app's licence service from its separate service module; nothing calls a member.
package kd.bos.mservice.abi.license;

public class LicenseService {
}
