/*
 * Keeps the old and new password together in one object.
 */
package api.service

class PasswordChange(val oldPassword: String, val newPassword: String)
