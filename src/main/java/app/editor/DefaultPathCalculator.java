package app.editor;

/**
 * The path calculator of the default router configuration.
 */
final class DefaultPathCalculator implements K.f.D3 {
}
