// Stand-in for Realm's Java API (io.realm.Realm). Realm's storage engine is a native Android
// library, so this keeps objects in memory instead: one store per realm name, shared by every
// Realm instance of the process, queried by reflecting on the model classes' fields. Nothing is
// written to disk, so nothing survives the process and no migration ever has to run.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

public class Realm extends BaseRealm {
    private static RealmConfiguration defaultConfiguration;

    private Realm(RealmConfiguration configuration) {
        super(configuration);
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    /** Must be called once before any Realm is opened; sets the default configuration if none is set. */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = getDefaultConfiguration();
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm(configuration);
    }

    /**
     * Runs the transaction as the only writer of this realm's store. An exception thrown by the
     * transaction is passed on to the caller; changes made before it are kept.
     */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
        if (store.writer == Thread.currentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        store.writeLock.lock();
        store.writer = Thread.currentThread();
        try {
            transaction.execute(this);
        } finally {
            store.writer = null;
            store.writeLock.unlock();
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(store.table(clazz));
    }

    /** Creates and stores a new object whose @PrimaryKey field holds primaryKeyValue. */
    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        Table table = store.table(clazz);
        store.checkInTransaction();
        Field key = table.primaryKey();
        if (key == null) {
            throw new IllegalStateException("'" + clazz.getSimpleName() + "' has no primary key defined.");
        }
        synchronized (store) {
            for (RealmModel row : table.rows) {
                if (Objects.equals(Table.read(key, row), primaryKeyValue)) {
                    throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
                }
            }
            E object;
            try {
                object = clazz.getDeclaredConstructor().newInstance();
                key.set(object, primaryKeyValue);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Could not create an object of " + clazz.getName(), e);
            }
            table.add(object);
            return object;
        }
    }

    /** Deletes every object of every class in this realm. Must run inside a write transaction. */
    public void deleteAll() {
        store.checkInTransaction();
        synchronized (store) {
            for (Table table : store.tables.values()) {
                table.clear();
            }
        }
    }

    /** The objects of one model class. */
    static final class Table {
        final Store store;
        final Class<?> clazz;
        final List<RealmModel> rows = new ArrayList<>();
        // Fields added by a migration, by name, as DynamicRealm's schema sees them.
        final Map<String, Class<?>> addedFields = new LinkedHashMap<>();

        Table(Store store, Class<?> clazz) {
            this.store = store;
            this.clazz = clazz;
        }

        Field primaryKey() {
            for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (field.isAnnotationPresent(PrimaryKey.class)) {
                        field.setAccessible(true);
                        return field;
                    }
                }
            }
            return null;
        }

        Field field(String name) {
            for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
                try {
                    Field field = c.getDeclaredField(name);
                    field.setAccessible(true);
                    return field;
                } catch (NoSuchFieldException ignored) {
                    // look in the superclass
                }
            }
            throw new IllegalArgumentException("Invalid field name: '" + name + "' in class " + clazz.getSimpleName());
        }

        static Object read(Field field, Object row) {
            try {
                return field.get(row);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        List<RealmModel> snapshot() {
            synchronized (store) {
                return new ArrayList<>(rows);
            }
        }

        void add(RealmModel row) {
            rows.add(row);
            if (row instanceof RealmObject) {
                ((RealmObject) row).table = this;
            }
        }

        void remove(RealmModel row) {
            store.checkInTransaction();
            synchronized (store) {
                for (int i = 0; i < rows.size(); i++) {
                    if (rows.get(i) == row) {
                        rows.remove(i);
                        break;
                    }
                }
                if (row instanceof RealmObject) {
                    ((RealmObject) row).table = null;
                }
            }
        }

        void clear() {
            for (RealmModel row : snapshot()) {
                remove(row);
            }
        }
    }

    /** All tables of one realm name. */
    static final class Store {
        private static final Map<String, Store> STORES = new HashMap<>();

        final Map<Class<?>, Table> tables = new LinkedHashMap<>();
        // One writer at a time, as with Realm's write lock; readers are not blocked.
        final ReentrantLock writeLock = new ReentrantLock();
        volatile Thread writer;

        static synchronized Store of(RealmConfiguration configuration) {
            return STORES.computeIfAbsent(configuration.getRealmFileName(), name -> new Store());
        }

        synchronized Table table(Class<?> clazz) {
            return tables.computeIfAbsent(clazz, c -> new Table(this, c));
        }

        void checkInTransaction() {
            if (writer != Thread.currentThread()) {
                throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
            }
        }
    }
}
