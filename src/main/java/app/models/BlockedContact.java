package app.models;

/**
 * One row of the tblBlock table.
 */
public final class BlockedContact {
    public String name;
    public String phone;
}
