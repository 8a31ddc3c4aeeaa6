// Stands in for a holder of a model (passed on only).
package models;

public class ModelHolder {
}
