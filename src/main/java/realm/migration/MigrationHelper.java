/*
 * Upgrades the Realm schema one version at a time, starting at oldVersion 1. Each block runs only
 * when the running version equals its number and then increments it, so one call walks every later
 * block; upgrading from 3, for example, runs steps 3 through 8. The steps create missing classes,
 * add fields, move primary keys and run transforms over existing objects to fill new columns.
 * newVersion is not read, and a starting version below 1 or above 8 changes nothing.
 */
package realm.migration;

import com.lanbevia.UnDrmHelper;
import com.evdator.ebook.Evdator;
import com.evdator.ebook.R;
import app.data.ApiMapper;
import app.data.ApiResultMappers;
import app.data.ApiListCallbacks;
import app.dispatch.CallbackDispatcher;
import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

/**
 * Realm migration for the database schema.
 */
public final class MigrationHelper implements RealmMigration {

    public static final int[] SINGLE_ATTRS = {
            0x010100C4,
    };

    /**
     * Single shared instance; migrate keeps no per-instance state.
     */
    public static final MigrationHelper INSTANCE = new MigrationHelper();

    public static final int[] RECYCLER_VIEW_ATTRS = {
            0x010100C4, 0x010100EB, 0x010100F1, R.attr.fastScrollEnabled,
            R.attr.fastScrollHorizontalThumbDrawable, R.attr.fastScrollHorizontalTrackDrawable,
            R.attr.fastScrollVerticalThumbDrawable, R.attr.fastScrollVerticalTrackDrawable,
            R.attr.layoutManager, R.attr.reverseLayout, R.attr.spanCount,
            R.attr.stackFromEnd
    };

    // Each step upgrades the schema by one version until the latest one is reached.
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // Every step looks its class up by name and skips the change when the class is in the
        // wrong state, so the steps do not fail on a schema that already matches.
        RealmSchema schema = realm.getSchema();
        FieldAttribute primaryKey = FieldAttribute.PRIMARY_KEY;
        FieldAttribute required = FieldAttribute.REQUIRED;

        // Annotation is created only when absent, with pk as its primary key and every field
        // required, so its strings cannot be null.
        if (oldVersion == 1) {
            RealmObjectSchema info = schema.get("Annotation");
            if (info == null) {
                info = schema.create("Annotation");
                info.addField("pk", String.class, primaryKey, required);
                info.addField("annotationId", String.class, required);
                info.addField("bookCode", String.class, required);
                info.addField("noteCode", String.class, required);
                info.addField("type", Integer.TYPE, required);
                info.addField("status", String.class, required);
                info.addField("seq", Integer.TYPE, required);
                info.addField("ver", Integer.TYPE, required);
                info.addField("fileno", Integer.TYPE, required);
                info.addField("chapter", Integer.TYPE, required);
                info.addField("chaptertitle", String.class, required);
                info.addField("start", String.class, required);
                info.addField("end", String.class, required);
                info.addField("text", String.class, required);
                info.addField("memo", String.class, required);
                info.addField("color", String.class, required);
                info.addField("freewrite", String.class, required);
                info.addField("page", Integer.TYPE, required);
                info.addField("percent", Integer.TYPE, required);
                info.addField("btrData", String.class, required);
                info.addField("regDate", String.class, required);
                info.addField("updateDate", String.class, required);
                info.addField("lastSyncDate", String.class, required);
            }

            // The increment hands control to the version 2 block within the same call.
            ++oldVersion;
        }
        if (oldVersion == 2) {
            RealmObjectSchema info = schema.get("Report");
            if (info != null) {
                // code is made required, and the old primary key is removed before code is added
                // because a Realm class can hold only one primary key.
                info.setRequired("code", true).removePrimaryKey().addPrimaryKey("code");
            }
            ++oldVersion;
        }

        if (oldVersion == 3) {
            RealmObjectSchema info = schema.get("CategorySelect");
            if (info == null) {
                info = schema.create("CategorySelect");
                // Both fields are nullable strings, and CategorySelect gets no primary key.
                info.addField("code", String.class);
                info.addField("type", String.class);
            }
            ++oldVersion;
        }

        if (oldVersion == 4) {
            RealmObjectSchema info = schema.get("ReadBook");
            if (info != null) {
                info.addField("drmVersion", Integer.TYPE);
                // transform applies the action to each existing ReadBook, after drmVersion has
                // been added, so the action can write to it.
                info.transform(ApiListCallbacks.discussionCommentAction);
            }
            ++oldVersion;
        }

        if (oldVersion == 5) {
            // The helper is built even if Device is absent and is handed to the dispatcher with
            // the selector 7.
            UnDrmHelper unDrmHelper = new UnDrmHelper(Evdator.getInstance());
            RealmObjectSchema info = schema.get("Device");
            if (info != null) {
                // The order matters: newId is added, filled from each old row by the transform,
                // the old deviceId is dropped, and newId is renamed into its place. Only then does
                // deviceId become the primary key, which requires each filled value to be
                // distinct.
                info.addField("newId", String.class, required);
                info.transform(new CallbackDispatcher(unDrmHelper, 7));
                info.removeField("deviceId");
                info.renameField("newId", "deviceId");
                info.addPrimaryKey("deviceId");
            }
            ++oldVersion;
        }

        if (oldVersion == 6) {
            RealmObjectSchema info = schema.get("User");
            if (info != null) {
                // uisReturnFlag stays nullable, unlike the User fields added in step 8.
                info.addField("uisReturnFlag", String.class);
                info.transform(ApiResultMappers.pwChangeAction);
            }
            ++oldVersion;
        }

        if (oldVersion == 7) {
            RealmObjectSchema info = schema.get("InkColor");
            if (info == null) {
                info = schema.create("InkColor");
                // color is an int primary key, and InkColor keys are therefore unique colors.
                info.addField("color", Integer.TYPE, primaryKey);
                info.addField("order", Integer.TYPE);
            }

            // Note is handled independently of InkColor, so step 7 still bumps the version when
            // Note is absent.
            info = schema.get("Note");
            if (info != null) {
                info.addField("pdfink", String.class, required);
            }
            ++oldVersion;
        }

        // This final step has no increment, so a new version 9 step must add one here before its
        // own block.
        if (oldVersion == 8) {
            RealmObjectSchema info = schema.get("User");
            if (info != null) {
                info.addField("uisPwFlag", String.class, required);
                info.addField("umPwChange", String.class, required);
                // The action runs over every existing User after both required fields exist.
                info.transform(ApiMapper.userFlagsAction);
            }
        }

    }

}
