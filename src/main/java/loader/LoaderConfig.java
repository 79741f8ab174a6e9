package loader;

/**
 * The loader settings handed to an init callback.
 */
public class LoaderConfig {
}
