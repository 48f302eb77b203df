package com.quamenex.ldshymns.favorites;

import x.x.n;

/**
 * Abstract base for the Bible favourites store; DatabaseBibleFav_Impl supplies the schema and
 * setup.
 */
public abstract class DatabaseBibleFav extends n {
}
