// Stand-in for the outside ephemeris library (a small analytic replacement), written for this project.
package app.astro.time;

/** Unchecked error of the ephemeris code. */
public class EphemerisException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public EphemerisException(String message) {
        super(message);
    }
}
