/*
 * Declares ImageModel, which carries no fields or behaviour of its own.
 */
package app.model;

public class ImageModel {
}
