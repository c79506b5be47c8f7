/*
 * An immutable holder of an app's bundle id, name, description and image link.
 */
package com.telvitix.ext.quickext.models

class AppReference (val bundle_id:String,val name:String,val desc:String,val image_link:String)
