/*
 * Declares an empty Serializable type with no fields or behaviour.
 */
package com.melranix.cicada.actionCreditsMarket;

import java.io.Serializable;

public   class CreditsMarketBean  implements Serializable {

}
