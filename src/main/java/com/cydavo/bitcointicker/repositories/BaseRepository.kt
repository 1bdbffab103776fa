package com.cydavo.bitcointicker.repositories

/**
 * Common base of the item repositories, typed by the item they serve.
 */
abstract class BaseRepository<T>
