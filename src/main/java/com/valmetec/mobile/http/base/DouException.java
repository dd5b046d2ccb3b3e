/*
 * Groups four checked exceptions, each carrying a message for a toast, that DouJsonConvert throws
 * and DouJsonCallback.onError tells apart by type.
 */
package com.valmetec.mobile.http.base;

/**
 * Describe: 自定义异常
 */
class DouException {

    static class NullException extends Exception {
        private static final long serialVersionUID = 5913916588167779169L;

        NullException(String msg) {
            super(msg);
        }
    }

    static class JsonCovertException extends Exception {
        private static final long serialVersionUID = -754847154375299073L;

        JsonCovertException(String msg) {
            super(msg);
        }
    }

    /**
     * Thrown for the login-expired result code; its handler in onError also clears the stored user
     * and posts logout events.
     */
    static class LoginStateException extends Exception {
        private static final long serialVersionUID = 4466254652795082147L;

        LoginStateException(String msg) {
            super(msg);
        }
    }

    static class FailureException extends Exception {
        private static final long serialVersionUID = -2266101085526508359L;

        FailureException(String msg) {
            super(msg);
        }
    }
}
