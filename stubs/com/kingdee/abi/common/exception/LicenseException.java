// Stand-in for the analytics common library's licence exception.
package com.kingdee.abi.common.exception;

public class LicenseException extends Exception {
    public static final LicenseException ReplicatedLoginException = new LicenseException();
}
