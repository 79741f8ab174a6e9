package loader;

/**
 * The image loader handed to an init callback.
 */
public class ImageLoader {
}
