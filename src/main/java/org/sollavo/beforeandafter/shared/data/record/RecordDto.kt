/*
 * Holds one record in the form Realm stores, with every field private and reached only through
 * getters and setters. RealmRecordDao fills one from a Record through the full constructor inside
 * an insert transaction, and on reads copies each field back out through the getters into a new
 * Record.
 */
package org.sollavo.beforeandafter.shared.data.record

import io.realm.RealmObject

import java.util.Date

/**
 * Stored form of Record. Realm needs the no-arg constructor and an open class.
 */
open class RecordDto() : RealmObject() {
    /**
     * Defaults to the creation time in milliseconds. Every lookup and delete matches on this
     * field.
     */
    private var date: Long = Date().getTime()
    /**
     * The type Float is inferred from the literal, so weight and rate read back as 0f when never
     * set.
     */
    private var weight = 0f
    private var rate = 0f
    /**
     * Paths are stored as given; Record later resolves them against the files directory, and null
     * stays null.
     */
    private var frontImagePath: String? = null
    private var sideImagePath: String? = null
    private var otherImagePath1: String? = null
    private var otherImagePath2: String? = null
    private var otherImagePath3: String? = null
    private var memo: String = ""

    /**
     * Runs the empty constructor first, so the defaults are set and then each one is overwritten
     * by an argument.
     */
    constructor(
        date: Long,
        weight: Float,
        rate: Float,
        frontImagePath: String?,
        sideImagePath: String?,
        otherImagePath1: String?,
        otherImagePath2: String?,
        otherImagePath3: String?,
        memo: String
    ) : this() {
        // Values are copied with no checks, so a negative weight or an empty memo is stored
        // exactly as passed.
        this.date = date
        this.weight = weight
        this.rate = rate
        this.frontImagePath = frontImagePath
        this.sideImagePath = sideImagePath
        this.otherImagePath1 = otherImagePath1
        this.otherImagePath2 = otherImagePath2
        this.otherImagePath3 = otherImagePath3
        this.memo = memo
    }

    /**
     * RealmRecordDao's queries and sort name this field by the string "date", so renaming the
     * field means changing those strings too.
     */
    public fun getDate(): Long {
        return date
    }

    public fun getFrontImagePath(): String? {
        return frontImagePath
    }

    public fun getMemo(): String {
        return memo
    }

    public fun getOtherImagePath1(): String? {
        return otherImagePath1
    }

    public fun getOtherImagePath2(): String? {
        return otherImagePath2
    }

    public fun getOtherImagePath3(): String? {
        return otherImagePath3
    }

    public fun getRate(): Float {
        return rate
    }

    public fun getSideImagePath(): String? {
        return sideImagePath
    }

    public fun getWeight(): Float {
        return weight
    }

    /**
     * Changing date changes which getByDate and deleteByDate calls will match this record.
     */
    public open fun setDate(date: Long) {
        this.date = date
    }

    public open fun setFrontImagePath(frontImagePath: String?) {
        this.frontImagePath = frontImagePath
    }

    public open fun setMemo(memo: String) {
        this.memo = memo
    }

    public open fun setOtherImagePath1(otherImagePath1: String?) {
        this.otherImagePath1 = otherImagePath1
    }

    public open fun setOtherImagePath2(otherImagePath2: String?) {
        this.otherImagePath2 = otherImagePath2
    }

    public open fun setOtherImagePath3(otherImagePath3: String?) {
        this.otherImagePath3 = otherImagePath3
    }

    public open fun setRate(rate: Float) {
        this.rate = rate
    }

    public open fun setSideImagePath(sideImagePath: String?) {
        this.sideImagePath = sideImagePath
    }

    public open fun setWeight(weight: Float) {
        this.weight = weight
    }

}
