// Stand-in for Realm's base class of stored objects: an in-memory store needs nothing of it.
package io.realm;

/**
 * Empty here; Realm's class has methods such as isValid.
 */
public abstract class RealmObject {
}
