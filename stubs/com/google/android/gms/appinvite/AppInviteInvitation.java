package com.google.android.gms.appinvite;

import android.content.Intent;

/**
 * Stand-in for Google's app invites, a sign-in service that is not rebuilt: it gives the intent of
 * the invite screen, carrying the title and message.
 */
public class AppInviteInvitation {

    public static class IntentBuilder {

        private final Intent intent = new Intent("com.google.android.gms.appinvite.ACTION_APP_INVITE");

        public IntentBuilder(String title) {

            intent.putExtra("title", title);

        }

        public IntentBuilder setMessage(String message) {

            intent.putExtra("message", message);

            return this;

        }

        public Intent build() {

            return intent;

        }

    }

}
