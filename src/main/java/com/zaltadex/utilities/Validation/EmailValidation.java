/*
 * Declares a public class in the validation package that has no fields or methods.
 */
package com.zaltadex.utilities.Validation;

public class EmailValidation {
}
