// Stand-in for the string-hiding runtime's CheckException, which no registry serves.
// Unchecked, so that the catch in DateCodes compiles where nothing checked is thrown.
package runtime.check;

public class CheckException extends RuntimeException {
}
