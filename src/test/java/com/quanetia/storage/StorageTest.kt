package com.quanetia.storage

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.quanetia.xindao.feature.base.MMKVStorage
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StorageTest {

    data class Prefs(val volume: Int = 0, val theme: String = "")

    @Before
    fun setUp() {
        // as GeneralInitProvider.initWithApp joins them
        MMKV.initialize(ApplicationProvider.getApplicationContext<Application>())
        initStorage(MMKVStorage())
        initUserStorage(null)
    }

    @Test
    fun userAndAppValuesKeepTheirTypesUntilTheUserIsCleared() {
        saveUserValue("nick", "Ann")
        saveUserValue("prefs", Prefs(7, "dark"))
        saveAppValue("launches", 3L)

        assertEquals("Ann", userValue("nick", ""))
        assertEquals(Prefs(7, "dark"), userValue("prefs", Prefs()))
        assertEquals(Prefs(7, "dark"), userValue("prefs", Prefs::class.java))
        assertEquals(3L, appValue("launches", 0L))

        clearUser()
        assertEquals("", userValue("nick", ""))
        assertNull(userValue("prefs", Prefs::class.java))
        assertEquals(3L, appValue("launches", 0L))
    }

    @Test
    fun stickyValuesBelongToTheirUserAndMigrateFromTheUserFile() {
        assertFalse(saveStickyUserValue("guide", true))

        initUserStorage("uuid-a")
        assertTrue(saveStickyUserValue("guide", true))
        initUserStorage("uuid-b")
        assertFalse(stickyUserValue("guide", false))

        saveUserValue("level", 4)
        assertEquals(4, migrateUserValue("level", 0))
        assertFalse(hasUserValue("level"))
        assertEquals(4, stickyUserValue("level", 0))

        initUserStorage("uuid-a")
        assertTrue(stickyUserValue("guide", false))
        assertEquals(0, stickyUserValue("level", 0))
    }
}
