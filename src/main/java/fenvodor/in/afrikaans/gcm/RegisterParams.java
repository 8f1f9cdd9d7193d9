/*
 * Declares an empty package-private class with no fields or methods.
 */
package fenvodor.in.afrikaans.gcm;

class RegisterParams {
}
