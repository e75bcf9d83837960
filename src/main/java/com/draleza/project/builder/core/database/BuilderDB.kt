/*
 * Nests an empty abstract RoomDatabase subclass inside a plain holder class.
 */
package com.draleza.project.builder.core.database

import androidx.room.RoomDatabase

class BuilderDB {

    abstract class BuilderDatabase : RoomDatabase()

}
