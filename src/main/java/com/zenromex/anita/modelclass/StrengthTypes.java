package com.zenromex.anita.modelclass;

import io.realm.RealmObject;

/**
 * An exercise strength type of the trainer's (trainer/exercisestrength), kept in the local store.
 */
public class StrengthTypes extends RealmObject {

    private String _id;
    private String label;
}
