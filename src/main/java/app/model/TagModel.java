/*
 * Declares TagModel, which carries no fields or behaviour of its own.
 */
package app.model;

public class TagModel {
}
