/*
 * After a successful login, starts MainActivity, and passes no login details to it. The returned
 * email and user ID are not used.
 */
package com.lanritix.anime5kwallpapers;

import android.content.Intent;

class LoginSuccessListener implements AccountApi.AccountRegisterListener
{
    final LoginClickListener listener;

    LoginSuccessListener(LoginClickListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String email, int userId)
    {
        Intent intent = new Intent(listener.activity.activity, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK removes the splash and login screens from the back
        // stack, so Back cannot return to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        listener.activity.startActivity(intent);
    }
}
