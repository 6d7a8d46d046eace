package d2;

/**
 * The value a model.ValueRecord holds; records compare through its equals.
 */
public class RecordValue {
}
