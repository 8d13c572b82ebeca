/*
 * Room database holding cached resources and their details, plus a registry of the paging sources
 * it has handed out, so that writes can force those sources to reload.
 */
package com.valvivia.skintools.repository

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Database
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import com.valvivia.skintools.modelkasin.ResourceDetails
import com.valvivia.skintools.modelkasin.ResourceDto
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The local cache: the pages fetched of each type, and the details fetched of each resource.
 */
@Database(entities = [ResourceDto::class, ResourceDetails::class], version = 1, exportSchema = false)
@TypeConverters(FilesConverter::class)
abstract class ResourceDatabase : RoomDatabase() {
    abstract fun resourceDao(): ResourceDao

    /**
     * Copy-on-write, so invalidation can iterate while another thread registers a new source.
     */
    private val pagingSources = CopyOnWriteArrayList<PagingSource<*, *>>()

    /**
     * Registering before returning is what lets invalidatePagingSources reach every list in use.
     */
    fun pagingSource(type: String) = resourceDao().pagingSource(type).also { pagingSources += it }

    /**
     * Called after each write of resources: Room's own tracking misses a write made while a
     * paging source does its first read, which left a tab empty or short of its last page.
     */
    fun invalidatePagingSources() {
        pagingSources.forEach { it.invalidate() }
        // Invalidated sources never load again, so dropping them keeps only live ones in the list.
        pagingSources.removeAll { it.invalid }
    }
}

@Dao
interface ResourceDao {
    /** Types are stored as the backend names them, and looked up in any case. */
    @Query("SELECT * FROM resources WHERE type = :type COLLATE NOCASE ORDER BY id")
    fun pagingSource(type: String): PagingSource<Int, ResourceDto>

    /**
     * A row with an existing id is replaced whole, isLocked included.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(resources: List<ResourceDto>)

    @Query("DELETE FROM resources WHERE type = :type COLLATE NOCASE")
    suspend fun clear(type: String)

    /**
     * Room stores Boolean as an integer, so 0 is false; resources that were never locked are
     * included.
     */
    @Query("SELECT id FROM resources WHERE isLocked = 0")
    suspend fun unlockedIds(): List<Long>

    @Query("UPDATE resources SET isLocked = :locked WHERE id = :id")
    suspend fun setLocked(id: Long, locked: Boolean)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDetails(details: ResourceDetails)

    @Query("SELECT * FROM details WHERE id = :id")
    fun observeDetails(id: Long): LiveData<ResourceDetails>
}

class FilesConverter {
    @TypeConverter
    fun fromFiles(files: List<String>) = files.joinToString("\n")

    @TypeConverter
    fun toFiles(text: String) = text.split("\n").filter { it.isNotEmpty() }
}
