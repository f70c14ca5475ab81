package io.realm;

/**
 * Stand-in for Realm's RealmObject (io.realm), whose library needs Android-only native code: the
 * base class of the records the app keeps in the local store. The store itself is in Realm.
 */
public abstract class RealmObject {
}
