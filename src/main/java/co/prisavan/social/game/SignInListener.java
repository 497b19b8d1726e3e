/*
 * Callbacks that SocialPlugin.signIn makes, one of the two after each sign-in attempt.
 */
package co.prisavan.social.game;

public interface SignInListener {

    void onSignInFailed();

    void onSignInSucceeded();

}
