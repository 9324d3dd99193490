/*
 * Declares Badge, which carries no fields or behaviour of its own.
 */
package app.model.entity;

public class Badge {
}
