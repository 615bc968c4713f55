/*
 * After a successful registration, starts MainActivity in a new task and clears the existing one,
 * so Back cannot return to the registration screens. It reaches the activity through the click
 * listener that created it.
 */
package com.lanritix.anime5kwallpapers;

import android.content.Intent;

class RegisterSuccessListener implements AccountApi.AccountRegisterListener {
    final RegisterClickListener clickListener;

    RegisterSuccessListener(RegisterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(String email, int userId) {
        Intent intent = new Intent(clickListener.activity.activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        clickListener.activity.startActivity(intent);
    }
}
