package app.model.entity;

/**
 * Declares Rank, which carries no fields or behaviour of its own.
 */
public class Rank {
}
