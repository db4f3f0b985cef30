/*
 * Declares an empty model type with no fields or methods, so its instances carry no data.
 */
package com.tortelin.blt.model;

public class StockModel {

}
