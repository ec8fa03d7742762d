/*
 * Holds one lazily built LabelBeanDatabase. init must run first, and until then instance stays
 * null.
 */
package free.video.downloader.converter.music.data.db

import android.content.Context
import app.util3.AppHelpers
import androidx.room.RoomDatabase

abstract class LabelBeanDatabase : RoomDatabase() {
    abstract fun labelBeanDao(): LabelBeanDao

    companion object {
        @Volatile
        var instance: LabelBeanDatabase? = null
            private set

        /**
         * The volatile field and the second check under the lock mean concurrent first calls build
         * only one database. The database gets the application context and the file name label_db,
         * and queries may run on the main thread.
         */
        fun init(context: Context) {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = AppHelpers.buildRoomDatabase(
                            context.applicationContext, LabelBeanDatabase::class.java,
                            "label_db"
                        )
                            .addCallback(object : RoomDatabase.Callback() {

                            })
                            .allowMainThreadQueries()
                            .build()
                    }
                }
            }
        }
    }

}
