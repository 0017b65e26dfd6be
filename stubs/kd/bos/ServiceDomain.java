// Stand-in for the platform's service domain interface.
package kd.bos;

public interface ServiceDomain {
    String domainName();
}
