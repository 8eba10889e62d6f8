/*
 * Callbacks to edit or delete a whole room by index, and to edit, delete, close or open a rent
 * room by whole-room position plus its own.
 */
package com.obmerel.room.interfaces;

public interface MangerListener {

    void edtWholeRoom(int index);

    void deleteWholeRoom(int index);

    void edtRentRoom(int wholePosition,int position);

    void deleteRentRoom(int wholePosition,int position);

    void closeRentRoom(int wholePosition,int position);

    void openRentRoom(int wholePosition,int position);

}
