/*
 * Holds six int constants in three pairs, with each _land variant one above its base; for example,
 * default_grid_columns is 2131361798 and default_grid_columns_land is 2131361799.
 */
package com.pelvidor.localplayer;

public abstract class R$integer
{
    public static final int default_grid_columns = 2131361798;
    public static final int default_grid_columns_land = 2131361799;
    public static final int default_list_columns = 2131361800;
    public static final int default_list_columns_land = 2131361801;
    public static final int max_columns = 2131361843;
    public static final int max_columns_land = 2131361844;
}
