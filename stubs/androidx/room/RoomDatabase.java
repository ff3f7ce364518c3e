// Stand-in for androidx.room's runtime (room-runtime is Android-only, not served): with no Room compiler here, the hand-written
// <Database>_Impl subclass gives the SQLiteOpenHelper (schema and version) and the DAOs; the builder copies the prepackaged
// asset on first use, sets the journal mode and makes that _Impl.
package androidx.room;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

public abstract class RoomDatabase {
    SQLiteOpenHelper openHelper;

    public enum JournalMode { AUTOMATIC, TRUNCATE, WRITE_AHEAD_LOGGING }

    /** Made by the _Impl over the database file of that name. */
    protected abstract SQLiteOpenHelper createOpenHelper(Context context, String name);

    public SQLiteOpenHelper getOpenHelper() {
        return openHelper;
    }

    public static class Builder<T extends RoomDatabase> {
        private final Context context;
        private final Class<T> klass;
        private final String name;
        private JournalMode journalMode = JournalMode.AUTOMATIC;
        private String assetPath;

        Builder(Context context, Class<T> klass, String name) {
            this.context = context.getApplicationContext();
            this.klass = klass;
            this.name = name;
        }

        public Builder<T> setJournalMode(JournalMode journalMode) {
            this.journalMode = journalMode;
            return this;
        }

        /** The database starts as a copy of this asset when no database file exists yet. */
        public Builder<T> createFromAsset(String databaseFilePath) {
            assetPath = databaseFilePath;
            return this;
        }

        public T build() {
            File file = context.getDatabasePath(name);
            if (assetPath != null && !file.exists()) {
                file.getParentFile().mkdirs();
                try (InputStream in = context.getAssets().open(assetPath)) {
                    Files.copy(in, file.toPath());
                } catch (IOException e) {
                    throw new RuntimeException("Unable to copy database file.", e);
                }
            }
            T database;
            try {
                database = klass.cast(Class.forName(klass.getName() + "_Impl").getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create an instance of " + klass.getName() + "_Impl", e);
            }
            database.openHelper = database.createOpenHelper(context, name);
            // AUTOMATIC always means write-ahead logging here; androidx picks TRUNCATE on low-RAM
            // devices.
            database.openHelper.setWriteAheadLoggingEnabled(journalMode != JournalMode.TRUNCATE);
            return database;
        }
    }
}
