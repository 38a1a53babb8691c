package com.talrevan.models;

/**
 * hasRole accepts a null role, so each implementer decides what that returns.
 */
public interface IProfileRole {
    /**
     * Returns true of the given profile has the specified role,
     * false otherwise.
     *
     * @param role role to check.
     *
     * @return true if the profile has the role, false otherwise.
     */
    boolean hasRole(String role);
    boolean isBeatMaker();
}
