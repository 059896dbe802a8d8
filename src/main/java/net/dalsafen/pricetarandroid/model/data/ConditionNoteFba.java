/*
 * Holds the same eighteen named per-type ByCondition tables and fallback table as
 * ConditionNoteDefault, with identical key strings, order and fallback rules; DefaultConditionNote
 * reaches this set when an ExhibitMode's id is 1. Reads and writes pick a table by exact string
 * comparison on the type and pass the condition to it, and every unmatched type string goes to
 * default_. The tables are held in final fields, so getters and both dispatch methods act on the
 * same instances.
 */
package net.dalsafen.pricetarandroid.model.data;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

/**
 * The class and its fields cannot be reassigned; only the contents of the held tables can change,
 * through setConditionNoteByType or through a table obtained from a getter.
 */
public final class ConditionNoteFba {
    private final ByCondition book;
    private final ByCondition english_book;
    private final ByCondition cd;
    private final ByCondition video;
    private final ByCondition dvd;
    private final ByCondition game;
    private final ByCondition software;
    private final ByCondition electronics;
    private final ByCondition camera;
    private final ByCondition hpc;
    private final ByCondition beauty;
    private final ByCondition grocery;
    private final ByCondition hobby;
    private final ByCondition home;
    private final ByCondition sports;
    private final ByCondition baby;
    /**
     * Compared in camelCase, unlike english_book; "musicalinstruments" in lower case would fall
     * through to default_.
     */
    private final ByCondition musicalInstruments;
    private final ByCondition others;
    // The JSON key is "default", a Java keyword.
    @SerializedName("default")
    private final ByCondition default_;

    /**
     * Argument order matches the field order, with byCondition last becoming default_. Every
     * argument is checked for null before any assignment, and a null fallback is reported as
     * "default". A Gson-built instance that skips this constructor gets no such checks, so a
     * missing JSON key leaves its field null.
     */
    public ConditionNoteFba(ByCondition book, ByCondition english_book, ByCondition cd, ByCondition video, ByCondition dvd, ByCondition game, ByCondition software, ByCondition electronics, ByCondition camera, ByCondition hpc, ByCondition beauty, ByCondition grocery, ByCondition hobby, ByCondition home, ByCondition sports, ByCondition baby, ByCondition musicalInstruments, ByCondition others, ByCondition byCondition) {
        Intrinsics.checkNotNullParameter(book, "book");
        Intrinsics.checkNotNullParameter(english_book, "english_book");
        Intrinsics.checkNotNullParameter(cd, "cd");
        Intrinsics.checkNotNullParameter(video, "video");
        Intrinsics.checkNotNullParameter(dvd, "dvd");
        Intrinsics.checkNotNullParameter(game, "game");
        Intrinsics.checkNotNullParameter(software, "software");
        Intrinsics.checkNotNullParameter(electronics, "electronics");
        Intrinsics.checkNotNullParameter(camera, "camera");
        Intrinsics.checkNotNullParameter(hpc, "hpc");
        Intrinsics.checkNotNullParameter(beauty, "beauty");
        Intrinsics.checkNotNullParameter(grocery, "grocery");
        Intrinsics.checkNotNullParameter(hobby, "hobby");
        Intrinsics.checkNotNullParameter(home, "home");
        Intrinsics.checkNotNullParameter(sports, "sports");
        Intrinsics.checkNotNullParameter(baby, "baby");
        Intrinsics.checkNotNullParameter(musicalInstruments, "musicalInstruments");
        Intrinsics.checkNotNullParameter(others, "others");
        Intrinsics.checkNotNullParameter(byCondition, "default");
        this.book = book;
        this.english_book = english_book;
        this.cd = cd;
        this.video = video;
        this.dvd = dvd;
        this.game = game;
        this.software = software;
        this.electronics = electronics;
        this.camera = camera;
        this.hpc = hpc;
        this.beauty = beauty;
        this.grocery = grocery;
        this.hobby = hobby;
        this.home = home;
        this.sports = sports;
        this.baby = baby;
        this.musicalInstruments = musicalInstruments;
        this.others = others;
        this.default_ = byCondition;
    }

    /**
     * Returns the stored table itself, the same instance the dispatch methods use.
     */
    public final ByCondition getBaby() {
        return this.baby;
    }

    public final ByCondition getBeauty() {
        return this.beauty;
    }

    public final ByCondition getBook() {
        return this.book;
    }

    public final ByCondition getCamera() {
        return this.camera;
    }

    public final ByCondition getCd() {
        return this.cd;
    }

    /**
     * Returns what the selected table's getConditionNoteByCondition yields; no lookup happens here
     * beyond choosing the table. Tests run top to bottom with case-sensitive equals and the first
     * match returns. Example: "hobby" passes thirteen failed tests (book through grocery) and
     * reads the hobby table; "Hobby" matches none and reads default_.
     */
    public final String getConditionNoteByType(String type, String condition) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(condition, "condition");
        if (Intrinsics.areEqual(type, "book")) {
            return this.book.getConditionNoteByCondition(condition);
        }
        if (Intrinsics.areEqual(type, "english_book")) {
            return this.english_book.getConditionNoteByCondition(condition);
        }
        if (Intrinsics.areEqual(type, "cd")) {
            return this.cd.getConditionNoteByCondition(condition);
        }
        if (Intrinsics.areEqual(type, "video")) {
            return this.video.getConditionNoteByCondition(condition);
        }
        if (Intrinsics.areEqual(type, "dvd")) {
            return this.dvd.getConditionNoteByCondition(condition);
        }
        if (Intrinsics.areEqual(type, "game")) {
            return this.game.getConditionNoteByCondition(condition);
        }
        if (Intrinsics.areEqual(type, "software")) {
            return this.software.getConditionNoteByCondition(condition);
        }
        if (Intrinsics.areEqual(type, "electronics")) {
            return this.electronics.getConditionNoteByCondition(condition);
        }
        if (Intrinsics.areEqual(type, "camera")) {
            return this.camera.getConditionNoteByCondition(condition);
        }
        if (Intrinsics.areEqual(type, "hpc")) {
            return this.hpc.getConditionNoteByCondition(condition);
        }
        if (Intrinsics.areEqual(type, "beauty")) {
            return this.beauty.getConditionNoteByCondition(condition);
        }
        if (Intrinsics.areEqual(type, "grocery")) {
            return this.grocery.getConditionNoteByCondition(condition);
        }
        if (Intrinsics.areEqual(type, "hobby")) {
            return this.hobby.getConditionNoteByCondition(condition);
        }
        if (Intrinsics.areEqual(type, "home")) {
            return this.home.getConditionNoteByCondition(condition);
        }
        if (Intrinsics.areEqual(type, "sports")) {
            return this.sports.getConditionNoteByCondition(condition);
        }
        if (Intrinsics.areEqual(type, "baby")) {
            return this.baby.getConditionNoteByCondition(condition);
        }
        if (Intrinsics.areEqual(type, "musicalInstruments")) {
            return this.musicalInstruments.getConditionNoteByCondition(condition);
        }
        // The literal "others" has its own table and is matched here, so it never falls to
        // default_.
        if (Intrinsics.areEqual(type, "others")) {
            return this.others.getConditionNoteByCondition(condition);
        }
        // Any type not among the eighteen keys, an empty string included, reads from the fallback
        // with no error.
        return this.default_.getConditionNoteByCondition(condition);
    }

    /**
     * Returns default_, the table unmatched types fall back to.
     */
    public final ByCondition getDefault() {
        return this.default_;
    }

    public final ByCondition getDvd() {
        return this.dvd;
    }

    public final ByCondition getElectronics() {
        return this.electronics;
    }

    public final ByCondition getEnglish_book() {
        return this.english_book;
    }

    public final ByCondition getGame() {
        return this.game;
    }

    public final ByCondition getGrocery() {
        return this.grocery;
    }

    public final ByCondition getHobby() {
        return this.hobby;
    }

    public final ByCondition getHome() {
        return this.home;
    }

    public final ByCondition getHpc() {
        return this.hpc;
    }

    public final ByCondition getMusicalInstruments() {
        return this.musicalInstruments;
    }

    public final ByCondition getOthers() {
        return this.others;
    }

    public final ByCondition getSoftware() {
        return this.software;
    }

    public final ByCondition getSports() {
        return this.sports;
    }

    public final ByCondition getVideo() {
        return this.video;
    }

    /**
     * Same key order as getConditionNoteByType, so a note written under a type is held by the
     * table a read under that type consults, and every unmatched type writes into the one shared
     * default_ table. A null conditionNote is reported as "value". The write is handed to the
     * chosen table's setConditionNoteByCondition; no field is reassigned.
     */
    public final void setConditionNoteByType(String type, String condition, String conditionNote) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(condition, "condition");
        Intrinsics.checkNotNullParameter(conditionNote, "value");
        // Each branch returns right after the write so later keys are never tested.
        if (Intrinsics.areEqual(type, "book")) {
            this.book.setConditionNoteByCondition(condition, conditionNote);
            return;
        }
        if (Intrinsics.areEqual(type, "english_book")) {
            this.english_book.setConditionNoteByCondition(condition, conditionNote);
            return;
        }
        if (Intrinsics.areEqual(type, "cd")) {
            this.cd.setConditionNoteByCondition(condition, conditionNote);
            return;
        }
        if (Intrinsics.areEqual(type, "video")) {
            this.video.setConditionNoteByCondition(condition, conditionNote);
            return;
        }
        if (Intrinsics.areEqual(type, "dvd")) {
            this.dvd.setConditionNoteByCondition(condition, conditionNote);
            return;
        }
        if (Intrinsics.areEqual(type, "game")) {
            this.game.setConditionNoteByCondition(condition, conditionNote);
            return;
        }
        if (Intrinsics.areEqual(type, "software")) {
            this.software.setConditionNoteByCondition(condition, conditionNote);
            return;
        }
        if (Intrinsics.areEqual(type, "electronics")) {
            this.electronics.setConditionNoteByCondition(condition, conditionNote);
            return;
        }
        if (Intrinsics.areEqual(type, "camera")) {
            this.camera.setConditionNoteByCondition(condition, conditionNote);
            return;
        }
        if (Intrinsics.areEqual(type, "hpc")) {
            this.hpc.setConditionNoteByCondition(condition, conditionNote);
            return;
        }
        if (Intrinsics.areEqual(type, "beauty")) {
            this.beauty.setConditionNoteByCondition(condition, conditionNote);
            return;
        }
        if (Intrinsics.areEqual(type, "grocery")) {
            this.grocery.setConditionNoteByCondition(condition, conditionNote);
            return;
        }
        if (Intrinsics.areEqual(type, "hobby")) {
            this.hobby.setConditionNoteByCondition(condition, conditionNote);
            return;
        }
        if (Intrinsics.areEqual(type, "home")) {
            this.home.setConditionNoteByCondition(condition, conditionNote);
            return;
        }
        if (Intrinsics.areEqual(type, "sports")) {
            this.sports.setConditionNoteByCondition(condition, conditionNote);
            return;
        }
        if (Intrinsics.areEqual(type, "baby")) {
            this.baby.setConditionNoteByCondition(condition, conditionNote);
            return;
        }
        if (Intrinsics.areEqual(type, "musicalInstruments")) {
            this.musicalInstruments.setConditionNoteByCondition(condition, conditionNote);
            return;
        }
        // The final named key uses if/else instead of return; either way exactly one table is
        // written.
        if (Intrinsics.areEqual(type, "others")) {
            this.others.setConditionNoteByCondition(condition, conditionNote);
        } else {
            this.default_.setConditionNoteByCondition(condition, conditionNote);
        }
    }
}
