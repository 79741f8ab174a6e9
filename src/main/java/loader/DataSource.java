package loader;

/**
 * The data source handed to a data callback.
 */
public class DataSource {
}
