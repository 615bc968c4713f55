// Stand-in for the in-app billing result (see IabHelper): a response code and a message.
package com.android.vending.billing;

public class b_2 {
    final int response;
    final String message;

    public b_2(int response, String message) {
        this.response = response;
        this.message = message;
    }

    /** Whether the result is a failure. */
    public boolean b() {
        return response != 0;
    }

    @Override
    public String toString() {
        return "IabResult: " + message + " (response " + response + ")";
    }
}
