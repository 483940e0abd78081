package app.editor;

/**
 * The bend handler of the default router configuration.
 */
final class DefaultBendHandler implements K.f.Sk {
}
