package com.jk.shortplay.db

/**
 * The class AppDataBase's @TypeConverters names. The DAOs store DPDrama as flattened columns of
 * primitives and strings, so no conversion is needed and it holds none.
 */
class Converters
