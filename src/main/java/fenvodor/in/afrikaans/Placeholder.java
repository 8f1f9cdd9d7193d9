package fenvodor.in.afrikaans;

/**
 * Declares no fields or methods, so instances carry no state.
 */
class Placeholder {
}
