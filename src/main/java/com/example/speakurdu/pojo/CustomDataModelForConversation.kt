package com.example.speakurdu.pojo

/**
 * Only named as the element type of a list in ShowDetailsConversionActivity; nothing reads it.
 */
class CustomDataModelForConversation
