/*
 * Tests the storage helpers over MMKV. App values survive clearUser, while user values fall back
 * to their defaults. Sticky values are kept per uuid given to initUserStorage, and
 * migrateUserValue moves a value from the user file into the sticky one.
 */
package com.quanetia.storage

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.quanetia.xindao.feature.base.MMKVStorage
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StorageTest {

    data class Prefs(val volume: Int = 0, val theme: String = "")

    /**
     * MMKV is initialized before the MMKVStorage is handed to initStorage, and each test then
     * starts with no user.
     */
    @Before
    fun setUp() {
        // as GeneralInitProvider.initWithApp joins them
        MMKV.initialize(ApplicationProvider.getApplicationContext<Application>())
        initStorage(MMKVStorage())
        initUserStorage(null)
    }

    /** Leaves no user's sticky file behind for the next test's app, which starts a fresh storage. */
    @After
    fun tearDown() = initUserStorage(null)

    @Test
    fun userAndAppValuesKeepTheirTypesUntilTheUserIsCleared() {
        saveUserValue("nick", "Ann")
        saveUserValue("prefs", Prefs(7, "dark"))
        saveAppValue("launches", 3L)

        assertEquals("Ann", userValue("nick", ""))
        assertEquals(Prefs(7, "dark"), userValue("prefs", Prefs()))
        // The Class overload takes no default, so an absent value reads as null, as after
        // clearUser below.
        assertEquals(Prefs(7, "dark"), userValue("prefs", Prefs::class.java))
        assertEquals(3L, appValue("launches", 0L))

        clearUser()
        assertEquals("", userValue("nick", ""))
        assertNull(userValue("prefs", Prefs::class.java))
        assertEquals(3L, appValue("launches", 0L))
    }

    @Test
    fun stickyValuesBelongToTheirUserAndMigrateFromTheUserFile() {
        // With no user uuid set, the sticky save is refused and returns false.
        assertFalse(saveStickyUserValue("guide", true))

        initUserStorage("uuid-a")
        assertTrue(saveStickyUserValue("guide", true))
        initUserStorage("uuid-b")
        assertFalse(stickyUserValue("guide", false))

        saveUserValue("level", 4)
        // The value is returned, removed from the user file, and then readable as a sticky value.
        assertEquals(4, migrateUserValue<Int>("level", 0))
        assertFalse(hasUserValue("level"))
        assertEquals(4, stickyUserValue<Int>("level", 0))

        initUserStorage("uuid-a")
        assertTrue(stickyUserValue("guide", false))
        // The level migrated under uuid-b is absent for uuid-a, so the default 0 comes back.
        assertEquals(0, stickyUserValue<Int>("level", 0))
    }
}
