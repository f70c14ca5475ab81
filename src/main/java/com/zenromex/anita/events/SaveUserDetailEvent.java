/*
 * Carries no data; its single void method has an empty body.
 */
package com.zenromex.anita.events;

public class SaveUserDetailEvent {
    public void SaveUserDetailEvent(){
    }

}
