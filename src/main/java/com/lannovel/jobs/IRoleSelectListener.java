/*
 * Empty marker interface; RoleSelectionHelper implements it without adding methods.
 */
package com.lannovel.jobs;

public interface IRoleSelectListener
{
}
