/*
 * Empty public class with no fields, methods or behavior.
 */
package rmg.droid.hitfm;

public class DataBindingTriggerClass {
}
